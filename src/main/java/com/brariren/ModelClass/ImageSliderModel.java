/*
 * Holds one sponsor slide built in code rather than parsed: the constructor fills all four fields
 * at once, there are no setters, and callers read back the image to show and the link to open.
 */
package com.brariren.ModelClass;

public class ImageSliderModel {

    private int sponsor_slider_id;
    private String sponsor_slider_name;
    private String sponsor_slider_image;
    private String sponsor_slider_link;

    /**
     * Arguments are stored exactly as given, with no null or empty checks, so a null image or link
     * reaches the getters unchanged.
     */
    public ImageSliderModel(int sponsor_slider_id, String sponsor_slider_name, String sponsor_slider_image, String sponsor_slider_link) {
        this.sponsor_slider_id = sponsor_slider_id;
        this.sponsor_slider_name = sponsor_slider_name;
        this.sponsor_slider_image = sponsor_slider_image;
        this.sponsor_slider_link = sponsor_slider_link;
    }

    public String getSponsor_slider_image() {
        return sponsor_slider_image;
    }

    public String getSponsor_slider_link() {
        return sponsor_slider_link;
    }
}
