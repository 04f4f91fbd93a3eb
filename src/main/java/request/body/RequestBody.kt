/*
 * Holds the media type of a request body, MediaTypes.Default unless set. The builder keeps its own
 * choice and copies it into a new instance on build.
 */
package request.body

import media.MediaTypes
import media.MediaTypes.MediaType

class RequestBody {
    var mediaType: MediaType = MediaTypes.Default

    class Builder {
        private var mediaType: MediaType = MediaTypes.Default

        fun mediaType(mediaType: MediaType): Builder = also {
            this.mediaType = mediaType
        }

        fun build(): RequestBody = RequestBody().also {
            it.mediaType = mediaType
        }
    }
}
