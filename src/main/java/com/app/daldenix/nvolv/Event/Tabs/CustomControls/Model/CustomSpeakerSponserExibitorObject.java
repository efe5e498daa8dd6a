/*
 * Mutable data holder for one list entry: an id, a type string, two strings named value and
 * otherValue, an image URL, a QR-enable string, a QR-scanned flag and a header marker. It is
 * filled either in one step by the eight-argument constructor or field by field through setters
 * after the no-argument constructor. Nothing is validated, so unset Strings stay null and unset
 * booleans stay false.
 */
package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model;

/**
 * Custom Object Model to keep track of speaker and Exibitor and sponsor wherever used
 */

public class CustomSpeakerSponserExibitorObject {

    private String objectId;
    /**
     * The accessor pair is isHeader() and setIsHeader(), not setHeader().
     */
    private boolean isHeader;
    private String objectType;
    private String value;
    private String otherValue;
    private String imageUrl;
    /**
     * Held as text rather than a boolean, so callers must interpret its value and may find it
     * null.
     */
    private String enableQR;
    private boolean qrScanned;


    public CustomSpeakerSponserExibitorObject(){}
    public CustomSpeakerSponserExibitorObject(String objectId,
                                              boolean isHeader,
                                              String objectType,
                                              String value,
                                              String otherValue,
                                              String imageUrl,
                                              String enableQR,
                                              boolean isQRScanned) {
        this.objectId = objectId;
        this.isHeader = isHeader;
        this.objectType = objectType;
        this.value = value;
        this.otherValue = otherValue;
        this.imageUrl = imageUrl;
        this.enableQR = enableQR;
        // The parameter isQRScanned maps to qrScanned, which is read back through isQrScanned().
        this.qrScanned = isQRScanned;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOtherValue() {
        return otherValue;
    }

    public void setOtherValue(String otherValue) {
        this.otherValue = otherValue;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEnableQR() {
        return enableQR;
    }

    public void setEnableQR(String enableQR) {
        this.enableQR = enableQR;
    }

    public boolean isQrScanned() {
        return qrScanned;
    }

    public void setQrScanned(boolean qrScanned) {
        this.qrScanned = qrScanned;
    }
}
