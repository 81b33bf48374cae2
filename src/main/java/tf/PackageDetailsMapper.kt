/*
 * Copies a package's id and name into the event model.
 */
package tf

import com.cyvator.api.entities.response.ClassPackage
import eventmodels.PackageDetails

object PackageDetailsMapper {
    fun from(pkg: ClassPackage): PackageDetails = PackageDetails(pkg.id, pkg.name)
}
