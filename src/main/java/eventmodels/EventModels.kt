package eventmodels

/*
 * The values that analytics events carry as properties. The events import them from this package
 * and from `model`; they are one set, kept here.
 */

data class Location(val id: String, val name: String?)

/**
 * Every model is an id with an optional name; two with the same values are equal.
 */
data class Instructor(val id: String, val name: String?)

data class ClassDetails(val id: String, val name: String?)

data class PackageDetails(val id: String, val name: String?)

data class Offer(val id: String, val name: String?)

data class Goal(val id: String, val name: String?)
