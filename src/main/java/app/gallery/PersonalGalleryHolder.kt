package app.gallery

import com.weltatix.jike.library.data.server.response.user.PersonalGalleryWrapper

/**
 * Holds a personal gallery wrapper.
 */
class PersonalGalleryHolder(val wrapper: PersonalGalleryWrapper)
