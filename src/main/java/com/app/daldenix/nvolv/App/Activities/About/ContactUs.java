package com.app.daldenix.nvolv.App.Activities.About;

/**
 * One contact row of the About screen: icon, label, the text shown and the link it opens.
 */
public class ContactUs {

    private int image;
    private String name;
    /**
     * strURL is the link as shown on the row; url is the address it opens, so the two can differ.
     */
    private String strURL;
    private String url;

    public ContactUs(int image, String name, String strURL, String url) {
        this.image = image;
        this.name = name;
        this.strURL = strURL;
        this.url = url;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getStrURL() {
        return strURL;
    }

    public String getUrl() {
        return url;
    }
}
