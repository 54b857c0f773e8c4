#!/bin/sh
# Starts the app under Robolectric as Android would: the backend stand-in on loopback, the launcher
# intent (or the activity named by $1, e.g. ui.MainAiGouActivity), the screen printed and drawn
# into target/screen.png.
cd "$(dirname "$0")/.." || exit 1
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.target="${1:-}" \
  -Dsurefire.printSummary=false -DtrimStackTrace=true
