#!/bin/bash
# Not a stand-in: makes 002_ixteVel/app/Resources/sound.jar (read by SoundPlayer) once, from the shipped
# dictionary: one s<serial>.wav per character, Debian's espeak-ng speaking its pinyin, 8 kHz 8-bit mono.
# Needs: apt-get install espeak-ng sox zip. Run from the repository root.
set -e
export LC_ALL=C.UTF-8
app=002_ixteVel/app; tmp=$(mktemp -d)
grep '^INSERT INTO DICO_CACHED VALUES' $app/db/chineseDico.script | while IFS= read -r row; do
	serial=$(sed -E 's/^[^(]*\(([0-9]+),.*/\1/' <<<"$row")
	pinyin=$(printf "$(sed -E "s/^[^(]*\([0-9]+,'[^']*','[^']*','([^']*)'.*/\1/" <<<"$row")")
	espeak-ng -v cmn-latn-pinyin -w $tmp/raw.wav "$pinyin"
	sox $tmp/raw.wav -r 8000 -b 8 -c 1 $tmp/s$serial.wav
done
rm -f $tmp/raw.wav $app/Resources/sound.jar
(cd $tmp && zip -q -9 -X "$OLDPWD/$app/Resources/sound.jar" s*.wav)
rm -r $tmp
