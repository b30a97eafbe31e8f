/*
 * Education entries stored as parallel maps keyed by entry number. InstitutionName starts as an
 * empty map, so a resume without education shows zero entries.
 */
package com.pridenix;

import java.util.Collections;
import java.util.Map;

public class ResumeEducation
{
    public Map<Integer, String> InstitutionName = Collections.emptyMap();
    public Map<Integer, Integer> DegreeLevel;
    public Map<Integer, String> Major;
    public Map<Integer, String> EntranceDate;
    public Map<Integer, String> GraduationDate;
}
