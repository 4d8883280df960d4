/*
 * An empty ViewModel with no fields or behaviour of its own.
 */
package com.weltabex.qnqhealthcare.ui.imageupload;

import androidx.lifecycle.ViewModel;

public class ImageUploadViewModel extends ViewModel {
}
