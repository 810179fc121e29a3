/*
 * QQ share option; ShareCardHandler sends the card image through QqShareChannel.
 */
package share3

import app.share5.QqShareOption

class ShareActionItem : QqShareOption(), CardShareOption
