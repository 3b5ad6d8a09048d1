/*
 * List of ResultSummary entries that derives risk figures from each entry's response score values.
 * Entries are grouped by their riskFactor, Risk entries have their chadsVascValue summed into a
 * score, and that score is mapped through two fixed tables of stroke likelihood.
 */
package com.pelletix.us.AfibTogether.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unused"})
public class ResultSummaryList extends ArrayList<ResultSummary> {
    public ResultSummaryList(@NonNull Collection<? extends ResultSummary> c) {
        super(c);
    }

    public String getBleedingRisk() {
        for (ResultSummary r : this) {
            Map<String, String> rsv = r.getResponseScoreValues();
            if (rsv == null) {
                continue;
            }
            for (Map.Entry<String, String> entry : rsv.entrySet()) {
                if (entry.getKey().equals("bleedingRiskFactor")) {
                    String value = entry.getValue();
                    // A value outside RISK_FACTOR_VALUES is ignored and the scan continues, so an
                    // empty list, or one with no valid value, gives Not a Risk.
                    if (value != null && Arrays.asList(ResponseItem.RISK_FACTOR_VALUES).contains(value)) {
                        return value;
                    }
                }
            }
        }

        return "Not a Risk";
    }

    public Map<String, List<String>> getMap() {
        Map<String, List<String>> map = new HashMap<>();

        // All three keys are always present, even with empty lists, so getNumUnsure can call size
        // without a null check. A riskFactor that is missing or is not one of these three is
        // dropped.
        map.put("Risk", new ArrayList<String>());
        map.put("Not a Risk", new ArrayList<String>());
        map.put("Unsure", new ArrayList<String>());

        for (ResultSummary r : this) {
            Map<String, String> rsv = r.getResponseScoreValues();
            if (rsv != null) {
                String riskFactor = rsv.get("riskFactor");

                if (map.containsKey(riskFactor)) {
                    map.get(riskFactor).add(r.getQuestionSummary());
                }
            }
        }

        return map;
    }

    public int getNumUnsure() {
        Map<String, List<String>> map = getMap();

        List<String> unsureList = map.get("Unsure");
        return unsureList.size();
    }

    public int getScore() {
        int score = 0;

        for (ResultSummary r : this) {
            Map<String, String> rsv = r.getResponseScoreValues();

            if (rsv != null) {
                // Only Risk entries count, and a missing or non-numeric chadsVascValue makes
                // parseInt throw, adding 0; for example, Risk entries with 1, 2 and x give 3.
                if ("Risk".equals(rsv.get("riskFactor"))) {
                    String chadsVascValue = rsv.get("chadsVascValue");

                    try {
                        int value = Integer.parseInt(chadsVascValue);
                        score += value;
                    } catch (NumberFormatException e) {
                        // values that are not numbers add nothing to the score
                    }
                }
            }
        }

        return score;
    }

    public double getStrokeLikelihoodOutOf20() {
        // The score is matched exactly; 9 and any other value, including scores above 9 or a
        // negative sum, fall to the default of 3.
        switch (getScore()) {
            case 0:
                return 0;
            case 1:
                return 0.5;
            case 2:
            case 3:
            case 4:
            case 5:
                return 1;
            case 6:
            case 7:
                return 2;
            case 8:
                return 1;
            case 9:
            default:
                return 3;
        }
    }

    public float getStrokeLikelihoodPercent() {
        // Same lookup keyed by getScore, so each call recomputes the score; a score of 9 or any
        // unlisted value gives 15.2.
        switch (getScore()) {
            case 0:
                return 0;
            case 1:
                return 1.3f;
            case 2:
                return 2.2f;
            case 3:
                return 3.2f;
            case 4:
                return 4;
            case 5:
                return 6.7f;
            case 6:
                return 9.8f;
            case 7:
                return 9.6f;
            case 8:
                return 6.7f;
            case 9:
            default:
                return 15.2f;
        }
    }
}
