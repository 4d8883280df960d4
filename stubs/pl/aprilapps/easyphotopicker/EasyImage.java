// Stand-in for the EasyImage library, which no registry here serves: the types the app names.
package pl.aprilapps.easyphotopicker;

import android.os.Bundle;

public class EasyImage {

    public interface EasyImageStateHandler {
        void saveEasyImageState(Bundle state);

        Bundle restoreEasyImageState();
    }
}
