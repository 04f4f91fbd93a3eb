/*
 * Groups a source, a note id and two optional arrays. source and noteId have no default, so a
 * caller must supply them.
 */
package com.lorvodex.net.gen.model

data class NoteDetailVideoFeedExitReportParams(
    var source: String,
    var noteId: String,
    var unexposedNoteIds: Array<String>? = null,
    var videoPlayProgress: Array<NoteDetailVideoFeedPlayState>? = null
)
