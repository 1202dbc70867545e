#!/usr/bin/env python3
"""Rewrites the values of unpacked library resources into forms that Debian's aapt (version 1) reads:
<id name="x"/> becomes <item type="id" name="x"/>, a layout's @id/ reference to an id that a later line
makes becomes @+id/, and a framework attribute that a styleable
declares with a format loses the format (once per styleable)."""
import re, sys, pathlib

for path in pathlib.Path(sys.argv[1]).glob("*/res/values*/*.xml"):
    text = path.read_text(encoding="utf-8")
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        seen = set()
        def attr(a):
            name = a.group(2)
            if not name.startswith("android:"):
                return a.group(0)
            if name in seen:
                return ""
            seen.add(name)
            return f'<attr name="{name}"/>'
        return re.sub(r'<attr\b([^>]*?)name="([^"]+)"([^>]*?)/>', attr, m.group(0))

    new = re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, new, flags=re.S)
    if new != text:
        path.write_text(new, encoding="utf-8")

for path in pathlib.Path(sys.argv[1]).glob("*/res/layout*/*.xml"):
    text = path.read_text(encoding="utf-8")
    new = text.replace('"@id/', '"@+id/')
    if new != text:
        path.write_text(new, encoding="utf-8")
