package common

import com.briravio.REDcity.redcity.R

/** File-type icons of the file preview, keyed by lower-case extension. */
object MediaFileUtils {
    val ftIconMap: Map<String, Int> = mapOf(
        "pdf" to R.drawable.media_file_pdf,
        "doc" to R.drawable.media_file_doc, "docx" to R.drawable.media_file_doc,
        "xls" to R.drawable.media_file_xls, "xlsx" to R.drawable.media_file_xls,
        "ppt" to R.drawable.media_file_ppt, "pptx" to R.drawable.media_file_ppt,
    )
}
