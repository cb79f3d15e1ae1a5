#!/usr/bin/env bash
# Stand-in for the Windows script src/env/IsX86.bat: prints what `file` says of the DLL it is
# given; a 64-bit DLL reads "PE32+ ... x86-64".
exec file -b "$1"
