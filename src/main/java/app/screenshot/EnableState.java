/*
 * The enabled result a ContextAction's updateState reports; UpdateContext starts at ENABLED.
 */
package app.screenshot;

enum EnableState {
  ENABLED, DISABLED
}
