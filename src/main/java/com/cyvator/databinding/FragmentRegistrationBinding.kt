/*
 * Looks up the registration form's title, its name, email, phone and password fields and the
 * sign-waiver control; the fragment reads and fills them directly.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyvator.R

/** Binding of layout/fragment_registration. */
class FragmentRegistrationBinding(root: View) : ViewsBinding(root) {
    val title: TextView = root.findViewById(R.id.title)!!
    val firstName: EditText = root.findViewById(R.id.first_name)!!
    val lastName: EditText = root.findViewById(R.id.last_name)!!
    val email: EditText = root.findViewById(R.id.email)!!
    val phone: EditText = root.findViewById(R.id.phone)!!
    val password: EditText = root.findViewById(R.id.password)!!
    /**
     * Typed as View, so only clicks and visibility are reachable without a cast.
     */
    val signWaiver: View = root.findViewById(R.id.sign_waiver)!!
}
