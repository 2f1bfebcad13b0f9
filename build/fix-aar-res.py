"""Rewrites an AAR's res/ folder (in place) into what aapt 1 reads: aapt2's <id name=".."/>, <macro> and
android:lStar go, ids in layouts are written @+id, a dimen in percent becomes a fraction item, and format= on android: attributes inside declare-styleable is dropped."""
import os, re, shutil, sys

root = sys.argv[1]
for d in os.listdir(root):  # configurations past API 29 name attributes that framework-res 29 lacks
    if re.search(r'-v(3\d|[4-9]\d)\b', d):
        shutil.rmtree(os.path.join(root, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
macro = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')
macros = {}
for p in files:
    if '/values' in p:
        macros.update(macro.findall(open(p, encoding='utf-8').read()))
for p in files:
    s = open(p, encoding='utf-8').read()
    t = s
    if '/values' in p:
        t = macro.sub('', t)
        t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', t)
        t = re.sub(r'<attr name="(android:[^"]*)" format="[^"]*"', r'<attr name="\1"', t)
        t = re.sub(r'.*android:lStar.*\n', '', t)
        t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    else:  # aapt 1 wants an id that a layout names before it is declared written as @+id
        t = t.replace('"@id/', '"@+id/')
    t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)
