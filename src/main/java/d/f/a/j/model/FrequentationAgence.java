/*
 * Record keyed by codeAgence that holds jour, intervaleHoraire and indiceFrequentation as strings
 * plus a numeric frequentationId. The getters return the three string values unchanged, and
 * toString prints all five fields.
 */
package d.f.a.j.model;

public class FrequentationAgence {
    public int frequentationId;
    public String codeAgence;
    public String jour;
    public String intervaleHoraire;
    public String indiceFrequentation;

    public String getIndiceFrequentation() {
        return indiceFrequentation;
    }

    public String getIntervaleHoraire() {
        return intervaleHoraire;
    }

    public String getJour() {
        return jour;
    }

    @Override
    public String toString() {
        return "FrequentationAgence{id=" + frequentationId +
                ", codeAgence='" + codeAgence + '\'' +
                ", jour='" + jour + '\'' +
                ", intervaleHoraire='" + intervaleHoraire + '\'' +
                ", indiceFrequentation='" + indiceFrequentation + '\'' +
                '}';
    }
}
