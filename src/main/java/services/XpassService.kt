package services

import com.cyvator.xpass.models.common.XpassCustomerModel
import com.cyvator.xpass.models.common.XpassPlanModel
import com.cyvator.xpass.models.common.XpassPlansListModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import com.cyvator.xpass.models.common.XpassUserModel

import brands.BrandModel
import com.cyvator.xpass.models.common.UserModel
import com.cyvator.xpass.models.common.XpassBrandModel
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import com.cyvator.xpass.models.common.XpassScheduleModel
import com.cyvator.xpass.models.common.XpassServiceTypeModel
import com.cyvator.xpass.models.common.XpassStudioModel
import fj.City
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import model.AutocompleteItem
import model.FilterSection
import java.util.Date

/** The Xpass network: its brands, studios, classes, schedules, the filter's choices and the member's favourite studios. */
interface XpassService {
    /** The kinds of class the filter offers, none selected. */
    fun getFilterSections(): Single<List<FilterSection>>

    /** The places the filter's location search offers. */
    fun getLocations(): Single<List<AutocompleteItem>>

    fun getCities(): Single<List<City>>

    /**
     * Studios that [params] finds; searchClasses takes the same params to find their classes.
     */
    fun searchStudios(params: XpassFilterParamsModel): Single<List<XpassStudioModel>>

    /** The classes to come at the studios that [params] finds, of the kinds it names. */
    fun searchClasses(params: XpassFilterParamsModel): Single<List<XpassClassModel>>

    fun getServiceTypes(): Single<List<XpassServiceTypeModel>>

    /** The brands of [studios]. */
    fun getBrands(studios: List<XpassStudioModel>): Single<List<BrandModel>>

    fun getBrand(id: String): Single<XpassBrandModel>

    /**
     * The studios of one brand, by the brand's id.
     */
    fun getBrandStudios(brandId: String): Single<List<XpassStudioModel>>

    fun getStudio(id: String): Single<XpassStudioModel>

    fun getClass(id: String): Single<XpassClassModel>

    /** The classes of [schedule] from the day of [from], for [days] days. */
    fun getSchedule(schedule: XpassScheduleModel, from: Date, days: Int): Single<List<XpassClassModel>>

    /** The signed-in member's favourite studios. */
    fun getFavorites(): Single<List<XpassStudioModel>>

    /**
     * Asks about one studio, the question that getFavorites answers for all of them.
     */
    fun isFavorite(studioId: String): Single<Boolean>

    /**
     * Adds the studio to the signed-in member's favourites, or removes it when favorite is false.
     */
    fun setFavorite(studioId: String, favorite: Boolean): Completable

    /** The signed-in member's Xpass account; nothing for a guest or a member without one. */
    fun getMember(): Maybe<UserModel>

    /** The plans on sale and the current offer. */
    fun getPlans(): Single<XpassPlansListModel>

    /** The purchase of the plan that offer [offerId] leads to, with the signed-in member's card (none: an empty number). */
    fun redeemOffer(offerId: String): Single<XpassPurchaseModel>

    /** [plan]'s purchase with [promoCode] applied (null: none); fails with the code's error for an unknown code. */
    fun quotePlan(plan: XpassPlanModel, promoCode: String?): Single<XpassPurchaseModel>

    /** The signed-in member as the purchase shows them. */
    fun getPurchaser(): Single<XpassUserModel>

    /** Charges the member's card for [purchase]; fails with the payment provider's message when declined. */
    fun purchasePlan(purchase: XpassPurchaseModel, saveCard: Boolean): Completable

    /** The signed-in member's card account; fails for a guest. */
    fun getCustomer(): Single<XpassCustomerModel>
}
