package backend

import brands.BrandModel
import com.cyvator.xpass.models.common.UserModel
import com.cyvator.xpass.models.common.XpassBrandModel
import com.cyvator.xpass.models.common.XpassCategoryModel
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassClassStatus
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import com.cyvator.xpass.models.common.XpassInstructorModel
import com.cyvator.xpass.models.common.XpassLocationModel
import com.cyvator.xpass.models.common.XpassPlanModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import com.cyvator.xpass.models.common.XpassScheduleModel
import com.cyvator.xpass.models.common.XpassServiceTypeModel
import com.cyvator.xpass.models.common.XpassStudioHours
import com.cyvator.xpass.models.common.XpassStudioModel
import fj.City
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import model.AutocompleteItem
import model.FilterSection
import org.json.JSONObject
import scheduling.ScheduleType
import services.XpassService
import java.util.Calendar
import java.util.Date
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Stand-in for the company's server: the Xpass network of the seed's "xpass" section (brands,
 * studios with hours, classes with their instructors, service types, cities and places), searched
 * by the filter's kinds of class, a city or the area around a place; and each member's favourite
 * studios (seeded from "favorites"), which liking changes. A class's day is given in the seed as days
 * from today.
 */
class BackendXpassService(private val backend: Backend) : XpassService {

    private val seed: JSONObject = backend.seed.getJSONObject("xpass")
    private val favorites = mutableMapOf<String, MutableSet<String>>()

    /** The plans, offer, promo codes and plan purchases (stubs/backend/XpassShop.kt). */
    val shop = XpassShop(backend, seed)

    override fun getFilterSections(): Single<List<FilterSection>> = Single.fromCallable {
        categories().map { FilterSection(it.id, it.title, false) }
    }

    override fun getLocations(): Single<List<AutocompleteItem>> = Single.fromCallable {
        seed.optJSONArray("locations").objects().map { AutocompleteItem(it.getString("name"), it.getDouble("lat"), it.getDouble("lng")) }
    }

    override fun getCities(): Single<List<City>> = Single.fromCallable {
        seed.optJSONArray("cities").objects().map { City(it.getString("name"), it.getString("state")) }
    }

    override fun searchStudios(params: XpassFilterParamsModel): Single<List<XpassStudioModel>> = Single.fromCallable {
        studios().filter { matches(it, params) }
    }

    override fun searchClasses(params: XpassFilterParamsModel): Single<List<XpassClassModel>> = Single.fromCallable {
        val now = Date()
        val studioIds = studios().filter { matches(it, params) }.map { it.id }.toSet()
        classes().filter {
            it.studioId in studioIds && it.serviceTypeId == null && !it.start.before(now) &&
                (params.categoryIds.isEmpty() || it.category.id in params.categoryIds)
        }
    }

    override fun getServiceTypes(): Single<List<XpassServiceTypeModel>> = Single.fromCallable {
        seed.optJSONArray("serviceTypes").objects().map { XpassServiceTypeModel(it.getString("id"), it.getString("name")) }
    }

    override fun getBrands(studios: List<XpassStudioModel>): Single<List<BrandModel>> = Single.fromCallable {
        val ids = studios.map { it.brandId }.toSet()
        seed.optJSONArray("brands").objects().filter { it.getString("id") in ids }.map { BrandModel(it.getString("id"), it.getString("name")) }
    }

    override fun getBrand(id: String): Single<XpassBrandModel> = Single.fromCallable {
        val brand = seed.optJSONArray("brands").objects().firstOrNull { it.getString("id") == id }
            ?: throw IllegalArgumentException("No brand has the id $id.")
        XpassBrandModel(id, brand.getString("name"), brand.optString("description"), brand.optString("imageUrl"))
    }

    override fun getBrandStudios(brandId: String): Single<List<XpassStudioModel>> = Single.fromCallable {
        studios().filter { it.brandId == brandId }
    }

    override fun getStudio(id: String): Single<XpassStudioModel> = Single.fromCallable {
        studios().firstOrNull { it.id == id } ?: throw IllegalArgumentException("No studio has the id $id.")
    }

    override fun getClass(id: String): Single<XpassClassModel> = Single.fromCallable {
        classes().firstOrNull { it.id == id } ?: throw IllegalArgumentException("No class has the id $id.")
    }

    override fun getSchedule(schedule: XpassScheduleModel, from: Date, days: Int): Single<List<XpassClassModel>> = Single.fromCallable {
        val start = startOfDay(from, 0)
        val end = startOfDay(from, days)
        val booked = bookings()
        classes().filter { !it.start.before(start) && it.start.before(end) }.filter {
            when (schedule.type) {
                ScheduleType.USER -> it.id in booked
                ScheduleType.STUDIO -> it.studioId == schedule.studio.id && it.serviceTypeId == null
                ScheduleType.FREE -> it.serviceTypeId != null &&
                    (schedule.serviceType == null || it.serviceTypeId == schedule.serviceType.id)
            }
        }
    }

    override fun getFavorites(): Single<List<XpassStudioModel>> = Single.fromCallable {
        val ids = memberFavorites()
        studios().filter { it.id in ids }
    }

    override fun isFavorite(studioId: String): Single<Boolean> = Single.fromCallable {
        backend.signedInMemberId != null && studioId in memberFavorites()
    }

    override fun setFavorite(studioId: String, favorite: Boolean): Completable = Completable.fromAction {
        if (studios().none { it.id == studioId }) throw IllegalArgumentException("No studio has the id $studioId.")
        if (favorite) memberFavorites().add(studioId) else memberFavorites().remove(studioId)
    }

    override fun getMember(): Maybe<UserModel> = Maybe.fromCallable {
        val id = backend.signedInMemberId ?: return@fromCallable null
        seed.optJSONObject("accounts")?.optString(id)?.takeIf { it.isNotEmpty() }?.let { UserModel(UserModel.Account(it)) }
    }

    override fun getPlans() = shop.getPlans()
    override fun redeemOffer(offerId: String) = shop.redeemOffer(offerId)
    override fun quotePlan(plan: XpassPlanModel, promoCode: String?) = shop.quotePlan(plan, promoCode)
    override fun getPurchaser() = shop.getPurchaser()
    override fun purchasePlan(purchase: XpassPurchaseModel, saveCard: Boolean) = shop.purchasePlan(purchase, saveCard)
    override fun getCustomer() = shop.getCustomer()

    private fun memberFavorites(): MutableSet<String> {
        val id = backend.signedInMemberId ?: throw IllegalStateException("Sign in to keep favourite studios.")
        return favorites.getOrPut(id) { seed.optJSONObject("favorites")?.optJSONArray(id).strings().toMutableSet() }
    }

    private fun bookings(): Set<String> {
        val id = backend.signedInMemberId ?: return emptySet()
        return seed.optJSONObject("bookings")?.optJSONArray(id).strings().toSet()
    }

    private fun matches(studio: XpassStudioModel, params: XpassFilterParamsModel): Boolean {
        val kinds = params.categoryIds.isEmpty() || studio.categoryIds.any { it in params.categoryIds }
        val city = params.city == null || studio.city.equals(params.city, ignoreCase = true)
        val area = params.latitude == null || params.longitude == null ||
            distanceKm(params.latitude, params.longitude, studio.latitude, studio.longitude) <= seed.optDouble("areaRadiusKm", 5.0)
        return kinds && city && area
    }

    private fun categories() = seed.optJSONArray("categories").objects().map { XpassCategoryModel(it.getString("id"), it.getString("title")) }

    private fun instructors() = seed.optJSONArray("instructors").objects().map {
        XpassInstructorModel(it.getString("id"), it.getString("name"), it.optString("imageUrl"))
    }

    private fun rawClasses() = seed.optJSONArray("classes").objects()

    private fun studios(): List<XpassStudioModel> {
        val instructors = instructors().associateBy { it.id }
        return seed.optJSONArray("studios").objects().map { s ->
            val id = s.getString("id")
            val own = rawClasses().filter { it.getString("studioId") == id }
            XpassStudioModel(
                id = id, brandId = s.getString("brandId"), name = s.getString("name"), slug = s.optString("slug"),
                description = s.optString("description"), headerImage = s.optString("imageUrl"),
                address = s.optString("address"), city = s.optString("city"), state = s.optString("state"),
                phone = s.optString("phone"), email = s.optString("email"), helpfulInformation = s.optString("helpfulInformation"),
                latitude = s.getDouble("lat"), longitude = s.getDouble("lng"),
                categoryIds = s.optJSONArray("categories").strings(),
                hours = s.optJSONArray("hours").objects().map { XpassStudioHours(it.getString("day"), it.getString("hours")) },
                instructors = own.mapNotNull { instructors[it.optString("instructorId")] }.distinct(),
                classOfferings = own.filter { !it.has("serviceType") }.map { it.getString("name") }.distinct()
            )
        }
    }

    private fun classes(): List<XpassClassModel> {
        val studios = studios().associateBy { it.id }
        val categories = categories().associateBy { it.id }
        val instructors = instructors().associateBy { it.id }
        val booked = bookings()
        val now = Date()
        return rawClasses().map { c ->
            val studio = studios.getValue(c.getString("studioId"))
            val start = startOfDay(Date(), c.getInt("dayOffset")).let { day ->
                val (hour, minute) = c.getString("time").split(":").map { it.toInt() }
                Date(day.time + (hour * 60L + minute) * 60_000L)
            }
            val passes = c.optInt("passes")
            XpassClassModel(
                id = c.getString("id"), name = c.getString("name"), subtitle = studio.name, about = c.optString("about"),
                category = categories[c.optString("category")] ?: XpassCategoryModel(),
                instructor = instructors[c.optString("instructorId")] ?: XpassInstructorModel(),
                location = XpassLocationModel(studio.name, "${studio.address}, ${studio.city}"),
                studioId = studio.id, start = start, durationMinutes = c.optInt("durationMinutes"),
                passes = if (passes == 0) "Free" else if (passes == 1) "1 pass" else "$passes passes",
                policy = seed.optString("policy"),
                status = when {
                    start.before(now) -> XpassClassStatus.STARTED
                    c.getString("id") in booked -> XpassClassStatus.BOOKED
                    c.optInt("spots") == 0 -> XpassClassStatus.FULL
                    else -> XpassClassStatus.AVAILABLE
                },
                serviceTypeId = c.optString("serviceType").takeIf { it.isNotEmpty() }
            )
        }.sortedBy { it.start }
    }

    private fun startOfDay(date: Date, plusDays: Int): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        add(Calendar.DAY_OF_YEAR, plusDays)
    }.time

    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }
}

/** The strings of a JSON array; none when the array is missing. */
private fun org.json.JSONArray?.strings(): List<String> = if (this == null) emptyList() else (0 until length()).map { getString(it) }
