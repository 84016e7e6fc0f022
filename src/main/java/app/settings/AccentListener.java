/*
 * Callback through which the accent dialog hands the chosen accent name to its host.
 */
package app.settings;

public interface AccentListener
{
    void selectAccent(String englishAccent);
}
