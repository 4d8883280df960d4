// Stand-in for the EasyImage library's picked-file type, which no registry here serves: the type only.
package pl.aprilapps.easyphotopicker;

import java.io.Serializable;

public class MediaFile implements Serializable {
}
