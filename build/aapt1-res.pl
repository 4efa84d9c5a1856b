#!/usr/bin/perl
# Rewrites an AAR's res folder (written for aapt2) in place so that Debian's aapt 1 reads it.
use strict; use warnings; use File::Find;
my $root = shift;
my (%macro, @files);
find(sub { push @files, $File::Find::name if /\.xml$/ }, $root);
for my $f (@files) {
  next unless $f =~ m{/values[^/]*/};
  open my $h, '<', $f or die; local $/; my $t = <$h>; close $h;
  $macro{$1} = $2 while $t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g;
}
for my $f (@files) {
  open my $h, '<', $f or die; local $/; my $t = <$h>; close $h;
  my $o = $t;
  $t =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  $t =~ s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  $t =~ s{<attr\s+([^>]*name="android:[^>]*)>}{my $a = $1; $a =~ s/\s*format="[^"]*"//; "<attr $a>"}ge;
  $t =~ s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" name="$1" format="fraction">$2</item>}g;
  $t =~ s{<macro name="[^"]+">[^<]*</macro>}{}g;
  $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge;
  if ($t ne $o) { open my $w, '>', $f or die; print $w $t; close $w; }
}
