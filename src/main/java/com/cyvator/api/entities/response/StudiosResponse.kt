package com.cyvator.api.entities.response

import com.cyvator.api.entities.Studio

/** The brand's studios as the server lists them. */
data class StudiosResponse(val studios: List<Studio>)
