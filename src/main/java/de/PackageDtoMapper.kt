/*
 * Copies a class package's id, name and price into a PackageDto.
 */
package de

import com.cyvator.api.entities.response.ClassPackage
import com.cyvator.core.purchase.entities.PackageDto

object PackageDtoMapper {
    fun from(pkg: ClassPackage): PackageDto = PackageDto(pkg.id, pkg.name, pkg.price)
}
