package com.cyvator.databinding

import com.cyvator.R
import databinding.FragmentAccountDetailBinding
import databinding.FragmentLogoutBinding
import databinding.FragmentManageFavoritesBinding

/** The sign-in and account section's layouts and their bindings. */
class AccountBindings : LayoutBindings(
    R.layout.fragment_account_detail to ::FragmentAccountDetailBinding,
    R.layout.fragment_logout to ::FragmentLogoutBinding,
    R.layout.fragment_manage_favorites to ::FragmentManageFavoritesBinding,
    R.layout.fragment_login to ::FragmentLoginBinding,
    R.layout.fragment_password_reset to ::FragmentPasswordResetBinding,
    R.layout.fragment_registration to ::FragmentRegistrationBinding,
    R.layout.fragment_waiver to ::FragmentWaiverBinding
)
