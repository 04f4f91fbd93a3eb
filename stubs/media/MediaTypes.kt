// Stand-in for the media-type holder of the library fragment request/body/RequestBody: the type and
// the default value it uses.
package media

object MediaTypes {
    class MediaType(val value: String)

    val Default: MediaType = MediaType("application/octet-stream")
}
