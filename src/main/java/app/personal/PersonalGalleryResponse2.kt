/*
 * List response type whose items are PersonalGallery rows.
 */
package app.personal

import com.weltatix.jike.library.data.domain.ListResponse

class PersonalGalleryResponse2 : ListResponse<PersonalGallery>()
