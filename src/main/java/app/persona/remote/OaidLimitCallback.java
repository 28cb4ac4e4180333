package app.persona.remote;

import android.os.Bundle;

import java.util.Objects;

/**
 * OaidLimitCallback — records the OAID limit state reported in a result bundle.
 */
public class OaidLimitCallback extends OaidCallback.Stub {

    /**
     * Volatile, so a read on another thread sees the latest result.
     */
    public volatile boolean oaIdLimitEnabled = false;

    @Override
    public void onResult(int code, Bundle bundle) {
        Objects.toString(bundle);

        // On a nonzero code or a null bundle the previous value stays. A missing key reads as
        // false.
        if (code == 0 && bundle != null) {
            oaIdLimitEnabled = bundle.getBoolean("oa_id_limit_state");
        }
    }

    @Override
    public void basicTypes(int i, long j, boolean z, float f, double d, String str) {
        // do nothing
    }
}
