package com.cyvator.databinding

import com.cyvator.R
import yf.FragmentFendeTraBinding
import yf.FragmentJoinFendetraBirthdayBinding

/** The loyalty section's layouts and their bindings. */
class LoyaltyBindings : LayoutBindings(
    R.layout.fragment_class_points to ::FragmentFendeTraBinding,
    R.layout.fragment_join_fendetra_birthday to ::FragmentJoinFendetraBirthdayBinding,
    R.layout.fragment_join_fendetra to ::FragmentJoinFendetraBinding,
    R.layout.fragment_join_fendetra_verify_email to ::FragmentJoinFendetraVerifyEmailBinding,
    R.layout.fragment_my_activity to ::FragmentMyActivityBinding,
    R.layout.fragment_fendetra_reward_detail to ::FragmentFendetraRewardDetailBinding,
    R.layout.confirm_redeem to ::ConfirmRedeemBinding
) {
    /** confirm_redeem is bound from its inflated view, whose root carries this tag. */
    override fun getLayoutId(tag: String?): Int = if (tag == "layout/confirm_redeem_0") R.layout.confirm_redeem else 0
}
