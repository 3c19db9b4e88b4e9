// Stand-in for androidx.viewbinding (part of the Android build tools, not served by the registries
// this project reaches): the interface that the generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
