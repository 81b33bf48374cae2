package jk

import kj.CarouselPage

/** One page of the onboarding carousel. */
class CarouselItem(val page: CarouselPage)
