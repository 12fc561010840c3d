package in.dravebex.pojo;

/**
 * One picture of a story's gallery.
 */
public class Gallery {

    private String gallery_image;

    public String getGallery_image() {
        return gallery_image;
    }
}
