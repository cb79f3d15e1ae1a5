#!/usr/bin/env bash
# Stand-in source tree for DaletInstallationInfoFromSvnProvider, laid out in DIR: a local svn
# repository (DIR/svnrepo) holding branches/VERSION/src/java, checked out at DIR/src/java;
# DIR/src/bin/Dtk108.dll, whose VERSIONINFO FileVersion ends in REVISION; the IsX86.bat and
# ResHacker.exe stand-ins; and DIR/build/versioninfo/run, the empty folder to start the tool from.
# Usage: make-source-tree.sh DIR VERSION REVISION
set -e
[ $# -eq 3 ] || { echo "usage: $0 DIR VERSION REVISION" >&2; exit 2; }
stubs=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$1"
tree=$(cd "$1" && pwd)
svnadmin create "$tree/svnrepo"
svn mkdir -q --parents -m "stand-in branch" "file://$tree/svnrepo/branches/$2/src/java"
svn checkout -q "file://$tree/svnrepo/branches/$2/src/java" "$tree/src/java"
mkdir -p "$tree/src/bin" "$tree/src/env" "$tree/external/tools/sysinternal/HEAD" "$tree/build/versioninfo/run"
cat > "$tree/src/bin/Dtk108.rc" <<RC
1 VERSIONINFO
BEGIN
  BLOCK "StringFileInfo"
  BEGIN
    BLOCK "040904b0"
    BEGIN
      VALUE "FileVersion", "$2.$3"
    END
  END
  BLOCK "VarFileInfo"
  BEGIN
    VALUE "Translation", 0x409, 1200
  END
END
RC
x86_64-w64-mingw32-windres --preprocessor=cat -i "$tree/src/bin/Dtk108.rc" -o "$tree/src/bin/Dtk108.o"
x86_64-w64-mingw32-ld --dll -e 0 -o "$tree/src/bin/Dtk108.dll" "$tree/src/bin/Dtk108.o"
rm "$tree/src/bin/Dtk108.rc" "$tree/src/bin/Dtk108.o"
install -m 755 "$stubs/IsX86.bat" "$tree/src/env/IsX86.bat"
install -m 755 "$stubs/ResHacker.exe" "$tree/external/tools/sysinternal/HEAD/ResHacker.exe"
