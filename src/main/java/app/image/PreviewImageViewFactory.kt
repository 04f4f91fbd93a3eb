package app.image

import com.github.piasy.biv.view.ImageViewFactory

/** The views BigImageView shows the media viewer's pictures in: the library's own kinds. */
class PreviewImageViewFactory : ImageViewFactory()
