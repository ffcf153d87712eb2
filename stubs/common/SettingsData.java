// Stand-in for the crash SDK's settings data.
package common;

public class SettingsData {
}
