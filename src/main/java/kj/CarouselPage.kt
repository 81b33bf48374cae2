package kj

import androidx.annotation.StringRes
import com.cyvator.R

/** The pages of the Xpass onboarding carousel, in order. */
enum class CarouselPage(@StringRes val titleRes: Int, @StringRes val bodyRes: Int) {
    /**
     * Order matters: the onboarding takes the final entry as its last page, where next leads to
     * the offers.
     */
    STUDIOS(R.string.onboarding_page_studios_title, R.string.onboarding_page_studios_body),
    BOOK(R.string.onboarding_page_book_title, R.string.onboarding_page_book_body),
    PLAN(R.string.onboarding_page_plan_title, R.string.onboarding_page_plan_body)
}
