casino
poker
viagra
cialis
porno
sexe
roulette
machine à sous
voyance
astrologie
pilule
jeux d'argent
escort
