crédit
credit
assurance
pas cher
promo
rachat
prêt
pret
mutuelle
devis
soldes
immobilier
voyage
