/*
 * Matches gallery sections with no pictures, so empty sections can be pruned.
 */
package com.weltatix.jike.personal.gallery

import app.personal.PersonalGallery

internal object EmptySectionPredicate : (PersonalGallery) -> Boolean {
    override fun invoke(it: PersonalGallery): Boolean {
        return it.pictures.isEmpty()
    }
}
