package app.persona.remote;

import org.json.JSONObject;

/**
 * ErrorReport — error report data, serialised to JSON.
 *
 * <h4>JSON keys:</h4>
 * <ul>
 *   <li>{@code tk} — {@link ErrorReport#token}</li>
 *   <li>{@code vd} — {@link ErrorReport#vendor}</li>
 *   <li>{@code cr} — {@link ErrorReport#credential}</li>
 *   <li>{@code err} — {@link ErrorReport#errorMessage}</li>
 *   <li>{@code sl} — {@link ErrorReport#sdkLevel}</li>
 *   <li>{@code pr} — {@link ErrorReport#profile}</li>
 * </ul>
 */
public class ErrorReport {

    public String token = "";
    public String credential = "";
    public String vendor = "";
    /**
     * A value of -1 marks the SDK level as not yet set.
     */
    public int sdkLevel = -1;
    public String errorMessage;
    public String profile = "";
    /**
     * Not written by toJson, so it never reaches the JSON output.
     */
    public long elapsed = 0L;

    public ErrorReport(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public JSONObject toJson() {
        JSONObject dataBody = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null errorMessage leaves "err"
        // out. If a put throws, the keys already added stay in.
        try {
            dataBody.put("tk", token)
                    .put("vd", vendor)
                    .put("cr", credential)
                    .put("err", errorMessage)
                    .put("sl", sdkLevel)
                    .put("pr", profile);
        } catch (Exception ignored) {
        }
        return dataBody;
    }

    @Override
    public String toString() {
        // Builds a new JSONObject on every call.
        return toJson().toString();
    }
}
