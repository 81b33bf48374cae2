package com.cyvator.xpass.models.common

/** A studio of the Xpass network with what its screens show: details, hours, instructors, class offerings. */
class XpassStudioModel(
    val id: String = "",
    val brandId: String = "",
    val name: String = "",
    var slug: String = "",
    val description: String = "",
    val headerImage: String = "",
    val address: String = "",
    val city: String = "",
    val state: String = "",
    val phone: String = "",
    val email: String = "",
    val helpfulInformation: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val categoryIds: List<String> = emptyList(),
    val hours: List<XpassStudioHours> = emptyList(),
    val instructors: List<XpassInstructorModel> = emptyList(),
    val classOfferings: List<String> = emptyList()
) {
    /**
     * Built anew from [name] on every read; it is not kept.
     */
    val details: XpassStudioDetails get() = XpassStudioDetails(name)

    fun id(): String = id

    /**
     * Only id, brandId, name and slug are set; the studio sits at (0.0, 0.0) with no hours,
     * instructors or categories.
     */
    companion object {
        /** The sample studio that the Xpass test menu opens screens with (a studio of the seed). */
        fun createDefault() = XpassStudioModel(id = "xstudio-1", brandId = "xbrand-1", name = "Pulse Cycle Downtown", slug = "pulse-cycle-downtown")
    }
}

/** The heading details of a studio. */
class XpassStudioDetails(val name: String)

/** When a studio is open on some days, e.g. "Mon–Fri" and "06:00–21:00". */
data class XpassStudioHours(val day: String, val hours: String)

/** An instructor who teaches Xpass classes. */
data class XpassInstructorModel(val id: String = "", val name: String = "", val imageUrl: String = "") {
    /**
     * Its image URL is left empty.
     */
    companion object {
        /** The sample instructor of the Xpass test menu (an instructor of the seed). */
        fun createDefault() = XpassInstructorModel("xinstructor-1", "Maya Chen")
    }
}

/** A brand as the search opens its screen with: its id and name. */
class XpassDiscoverBrandModel(private val id: String, val name: String) {
    /**
     * [id] is private; this is the only way to read it.
     */
    fun id(): String = id
}

/** A brand of the Xpass network as its screen shows it. */
class XpassBrandModel(private val id: String, private val name: String, private val description: String, private val imageUrl: String) {
    /**
     * The fields are private; these methods are the only way to read them.
     */
    fun id(): String = id
    fun name(): String = name
    fun description(): String = description
    fun imageUrl(): String = imageUrl
}
