#!/usr/bin/perl
# Writes package $pkg's R.java: the symbols of the library's R.txt, with the final values of the app's R.txt.
use strict; use warnings;
my ($app, $lib, $pkg, $gen) = @ARGV;
my %val;
open my $a, '<', $app or die; while (<$a>) { chomp; my ($k, $t, $n, $v) = split / /, $_, 4; $val{"$t $n"} = [$k, $v]; } close $a;
my %types;
open my $l, '<', $lib or die;
while (<$l>) { chomp; my ($k, $t, $n) = split / /; next unless defined $n && $val{"$t $n"}; push @{$types{$t}}, $n; }
close $l;
(my $dir = "$gen/$pkg") =~ s{\.}{/}g;
system('mkdir', '-p', $dir);
open my $o, '>', "$dir/R.java" or die;
print $o "package $pkg;\n\npublic final class R {\n";
for my $t (sort keys %types) {
  print $o "  public static final class $t {\n";
  my %seen;
  for my $n (@{$types{$t}}) {
    next if $seen{$n}++;
    my ($k, $v) = @{$val{"$t $n"}};
    print $o $k eq 'int[]' ? "    public static final int[] $n = $v;\n" : "    public static final int $n = $v;\n";
  }
  print $o "  }\n";
}
print $o "}\n";
close $o;
