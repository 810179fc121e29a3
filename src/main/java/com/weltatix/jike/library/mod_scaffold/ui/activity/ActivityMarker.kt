/*
 * Declares ActivityMarker, an interface with no members to implement.
 */
package com.weltatix.jike.library.mod_scaffold.ui.activity

interface ActivityMarker
