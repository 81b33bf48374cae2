package services

import com.cyvator.api.entities.Studio
import config.Brand

/*
 * The names under which the booking and purchase screens read the services' values.
 */

val BrandService.brand: Brand get() = getBrand()

/**
 * Reads currentStudio each time, so a guest gets the brand's first studio.
 */
val AuthService.studio: Studio get() = currentStudio
