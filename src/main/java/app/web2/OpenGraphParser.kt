/*
 * Pulls og:title, og:description and og:image out of raw HTML with regular expressions instead of
 * a DOM. parse scans each <meta> tag in document order and tests it against the three property
 * patterns from buildPropertyPattern. For each matching tag, it reads the quoted content value.
 * The first non-blank value per property is kept, and the scan stops once all three are set.
 */
package app.web2

import app.logging.LogForest
import app.logging.Logger2
import app.logging.withTag

import java.util.regex.Pattern

/** Regex-based OG meta parser (no DOM/jsoup). */
object OpenGraphParser {

    private val logger: Logger2 = LogForest.withTag("OpenGraph")

    fun parse(
        htmlContent: String?,
    ): OpenGraphData {

        // Null, empty or whitespace-only input yields an all-null OpenGraphData.
        if (htmlContent.isNullOrBlank()) {
            logger.warn { "Input HTML content is null or blank." }
            return OpenGraphData()
        }

        var title: String? = null
        var description: String? = null
        var imageUrl: String? = null

        // Matches any of these attribute styles:
        // property="og:title" property='og:title' property = "og:title"
        // content="Text" or content='Text'
        val metaTagPattern = Pattern.compile("<meta[^>]*>", Pattern.CASE_INSENSITIVE)
        // Group 1 holds a double-quoted value and group 2 a single-quoted one; exactly one of them
        // is set on a match.
        val contentPattern = Pattern.compile("content\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE)

        val titlePattern = buildPropertyPattern("og:title")
        val descriptionPattern = buildPropertyPattern("og:description")
        val imagePattern = buildPropertyPattern("og:image")

        try {

            val tagMatcher = metaTagPattern.matcher(htmlContent)

            while (tagMatcher.find()) {

                val tag = tagMatcher.group()

                // The null check keeps the first usable og:title; later tags with the same
                // property are skipped.
                if (title == null && titlePattern.matcher(tag).find()) {

                    val contentMatcher = contentPattern.matcher(tag)

                    if (contentMatcher.find()) {
                        // The value is returned as written, and HTML entities such as &amp; stay
                        // undecoded.
                        title = contentMatcher.group(1) ?: contentMatcher.group(2)
                        // A blank content value is discarded, so a later og:title tag can still
                        // supply one.
                        if (title.isNullOrBlank()) title = null
                    }

                }

                if (description == null && descriptionPattern.matcher(tag).find()) {

                    val contentMatcher = contentPattern.matcher(tag)

                    if (contentMatcher.find()) {
                        description = contentMatcher.group(1) ?: contentMatcher.group(2)
                        if (description.isNullOrBlank()) description = null
                    }

                }

                // og:image:width does not match here, since the pattern needs the closing quote
                // right after og:image.
                if (imageUrl == null && imagePattern.matcher(tag).find()) {

                    val contentMatcher = contentPattern.matcher(tag)

                    if (contentMatcher.find()) {
                        imageUrl = contentMatcher.group(1) ?: contentMatcher.group(2)
                        if (imageUrl.isNullOrBlank()) imageUrl = null
                    }

                }

                // Stop early once all found
                if (title != null && description != null && imageUrl != null) {
                    break
                }

            }

        } catch (e: Exception) {

            logger.error(e) { "Error processing HTML with regex: ${e.message}" }

            // An exception discards anything found so far and returns all nulls.
            return OpenGraphData()

        }

        logger.debug { "Extracted OG Data: Title='$title', Desc='$description', Image='$imageUrl'" }

        return OpenGraphData(title, description, imageUrl)

    }

    private fun buildPropertyPattern(
        propertyName: String,
    ): Pattern {

        // Quoting makes the colon and any other character in the name match literally.
        val quoted = Pattern.quote(propertyName)

        // For og:title this accepts property="og:title", property = 'og:title' or
        // PROPERTY="OG:TITLE", but not a name attribute.
        return Pattern.compile(
            "property\\s*=\\s*(?:\"$quoted\"|'$quoted')",
            Pattern.CASE_INSENSITIVE,
        )

    }

}
