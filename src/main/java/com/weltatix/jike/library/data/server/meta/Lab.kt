package com.weltatix.jike.library.data.server.meta

import androidx.annotation.Keep

/**
 * One entry of the lab list ([com.weltatix.jike.library.data.server.response.LabResponse]); no
 * caller reads a field of it.
 */
@Keep
class Lab
