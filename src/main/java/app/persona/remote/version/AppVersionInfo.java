/*
 * Lets the update flow read a release's icon, download link, version name and code, description
 * and whether skipping it is forbidden, without depending on the server model.
 */
package app.persona.remote.version;

/**
 * What the update module needs to know of a released version: the server's version record
 * (SystemVersionModel) implements it. Java getters, so Kotlin callers read versionCode,
 * versionName and description as properties.
 */
public interface AppVersionInfo {
    int getIconResourceId();

    String apkDownloadUrl();

    String getVersionName();

    int getVersionCode();

    String getDescription();

    /** true: the user may not skip this version; cancelling the dialog exits the app. */
    boolean forcedUpdate();
}
