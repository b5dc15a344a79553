/*
 * Supplies the fixed learn-more page address for game shortcuts.
 */
package com.yy.appbase.envsetting.uriprovider

object UriProvider {

    fun getShortCutLearnMoreUrl(): String {
        return "https://www.ihago.net/a/shortcut/index.html"
    }
}
