/*
 * Stand-in for the Android Image Cropper library, which no registry serves here: only the
 * Guidelines option that the app passes to CropImage.ActivityBuilder. There is no crop view.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        ON
    }
}
